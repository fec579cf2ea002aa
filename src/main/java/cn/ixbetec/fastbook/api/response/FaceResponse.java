/*
 * Holds the result of a face analysis as plain public fields: image size and identifiers at the
 * top, plus a list of faces. Each face nests an attribute group (age, smiling, race, gender) and a
 * position group with six named points and a width and height. The nested static classes copy the
 * nesting of the sample objects in the field comments key for key, and there are no accessors or
 * logic anywhere. Nothing here creates the nested objects, so each one stays null until something
 * assigns it, and readers need to check before going a level deeper.
 */
package cn.ixbetec.fastbook.api.response;

import java.util.List;

public class FaceResponse {
    public String session_id;
    public String url;
    public int img_width;
    public String img_id;
    public int img_height;
    /**
     * attribute : {"age":{"value":35,"range":4},"smiling":{"value":0},"race":{"confidence":68.103,"value":"Asian"},"gender":{"confidence":64.064,"value":"Male"}}
     * position : {"center":{"y":31.17,"x":52.78},"nose":{"y":37.84,"x":52.61},"eye_left":{"y":27.7,"x":41.11},"width":58.1,"eye_right":{"y":28.05,"x":62.58},"mouth_right":{"y":39.52,"x":59.9},"height":43.94,"mouth_left":{"y":40.22,"x":46.92}}
     * tag :
     */
    public List<FaceEntity> face;

    /**
     * One element of the face list, joining the attribute and position groups with a tag and an
     * identifier; in the sample the tag is empty and face_id does not appear.
     */
    public static class FaceEntity {
        /**
         * age : {"value":35,"range":4}
         * smiling : {"value":0}
         * race : {"confidence":68.103,"value":"Asian"}
         * gender : {"confidence":64.064,"value":"Male"}
         */
        public AttributeEntity attribute;
        /**
         * center : {"y":31.17,"x":52.78}
         * nose : {"y":37.84,"x":52.61}
         * eye_left : {"y":27.7,"x":41.11}
         * width : 58.1
         * eye_right : {"y":28.05,"x":62.58}
         * mouth_right : {"y":39.52,"x":59.9}
         * height : 43.94
         * mouth_left : {"y":40.22,"x":46.92}
         */
        public PositionEntity position;
        public String tag;
        public String face_id;

        /**
         * Groups the four attribute readings: race and gender each pair a string value with a
         * confidence, while age and smiling carry numbers only.
         */
        public static class AttributeEntity {
            /**
             * value : 35
             * range : 4
             */
            public AgeEntity age;
            /**
             * value : 0
             */
            public SmilingEntity smiling;
            /**
             * confidence : 68.103
             * value : Asian
             */
            public RaceEntity race;
            /**
             * confidence : 64.064
             * value : Male
             */
            public GenderEntity gender;

            /**
             * Two ints; the sample gives value 35 with range 4.
             */
            public static class AgeEntity {
                public int value;
                public int range;
            }

            /**
             * Declared double although the sample shows 0, so both a whole number and a fractional
             * reading fit.
             */
            public static class SmilingEntity {
                public double value;
            }

            /**
             * Same shape as GenderEntity but kept as a separate class, so the two cannot be
             * swapped by type.
             */
            public static class RaceEntity {
                public double confidence;
                public String value;
            }

            public static class GenderEntity {
                public double confidence;
                public String value;
            }
        }

        /**
         * Six named points, each its own class with the same y and x doubles, plus width and
         * height; sample numbers such as center x 52.78 and width 58.1 show these are fractional
         * values.
         */
        public static class PositionEntity {
            /**
             * y : 31.17
             * x : 52.78
             */
            public CenterEntity center;
            /**
             * y : 37.84
             * x : 52.61
             */
            public NoseEntity nose;
            /**
             * y : 27.7
             * x : 41.11
             */
            public EyeLeftEntity eye_left;
            /**
             * Sits between the point fields, matching its place in the sample object.
             */
            public double width;
            /**
             * y : 28.05
             * x : 62.58
             */
            public EyeRightEntity eye_right;
            /**
             * y : 39.52
             * x : 59.9
             */
            public MouthRightEntity mouth_right;
            public double height;
            /**
             * y : 40.22
             * x : 46.92
             */
            public MouthLeftEntity mouth_left;

            /**
             * Every point class below has this same y and x pair; only the class name differs.
             */
            public static class CenterEntity {
                public double y;
                public double x;
            }

            public static class NoseEntity {
                public double y;
                public double x;
            }

            public static class EyeLeftEntity {
                public double y;
                public double x;
            }

            public static class EyeRightEntity {
                public double y;
                public double x;
            }

            public static class MouthRightEntity {
                public double y;
                public double x;
            }

            public static class MouthLeftEntity {
                public double y;
                public double x;
            }
        }
    }
}

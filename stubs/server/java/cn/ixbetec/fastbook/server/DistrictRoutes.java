/* Part of the backend stand-in (see BackendServer): member/locationList, the district tree
 * (provinces, cities, areas) read from districts.txt (stubs/server/resources). */
package cn.ixbetec.fastbook.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DistrictRoutes {
    static final String DATA = "cn/ixbetec/fastbook/server/districts.txt";

    private DistrictRoutes() {
    }

    static void register(BackendServer s) {
        s.route("member/locationList", call -> {
            Map<String, Object> m = Json.ok();
            m.put("dataList", districts());
            return m;
        });
    }

    /** Each record {locationId, locationName, locationPid}, provinces first. */
    static List<Map<String, Object>> districts() throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                list.add(Json.of("locationId", f[0], "locationName", f[2], "locationPid", f[1]));
            }
        }
        return list;
    }

    /** From the test class path, or from stubs/server/resources when that is not a resource dir. */
    private static InputStream open() throws IOException {
        InputStream in = DistrictRoutes.class.getClassLoader().getResourceAsStream(DATA);
        return in != null ? in : new FileInputStream(new File("stubs/server/resources/" + DATA));
    }
}

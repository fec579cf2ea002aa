/*
 * Describes what a state view shows: an icon, a message given as a resource or a string, and an
 * optional button, plus the code that produced it. fromCode maps a status code to a preset
 * configuration using ErrorCodeMessages; the has checks treat any resource ID of zero or below,
 * and an empty message, as absent.
 */
package cn.ixbetec.widget.stateview;

import cn.ixbetec.fastbook.R;

import android.text.TextUtils;

import java.util.Map;

/**
 * 提示界面配置类
 *
 */
public class StateConfig {
    private int iconRes;       //图标资源
    private int messageRes;     //提示语资源ID
    private int buttonTextRes; //按钮文字资源ID
    private int buttonRes;    //按钮样式资源
    private String message;    //提示语字符串
    private int code;

    /**
     * Returns null for code 0, so callers must treat that as nothing to show.
     */
    public static StateConfig fromCode(int code) {
        StateConfig config = null;
        Map<Integer, Integer> errorMessages = ErrorCodeMessages.getErrorMessages();
        int messageRes = 0;
        // The lookup is guarded because unboxing a null from get would throw; unlisted codes keep
        // messageRes 0, which hasMessageRes reports as no message.
        if (errorMessages.containsKey(code)) {
            messageRes = errorMessages.get(code);
        }
        // Every positive code, listed or not, ends up with this same message; e.g. 503 and 999
        // both get state_404 and, through default, a retry button.
        if (code > 0) {
            messageRes = R.string.state_404;
        }
        switch (code) {
            case 0:
                break;
            case -1:
                //没有联网
                config = new StateConfig(code, R.drawable.state_error, messageRes, null, R.string.state_btn_retry, 0);
                break;
            case -2:
                //正在加载
                config = new StateConfig(code, R.drawable.anim_state_loading, messageRes, null, 0, 0);
                break;
            case -4:
                config = new StateConfig(code, R.drawable.state_select_all_time, messageRes, null, 0, 0);
                break;
            case -3:
                config = new StateConfig(code, R.drawable.state_error, messageRes, null, 0, 0);
                break;
            case -5:
                config = new StateConfig(code, R.drawable.state_error, messageRes, null, 0, 0);
                break;
            case -7:
                //错误解析
                config = new StateConfig(code, R.drawable.state_error, messageRes, null,0, 0);
                break;
            case -6:
                config = new StateConfig(code, R.drawable.state_error, messageRes, null, 0, 0);
                break;
            // Also reached by negative codes below -7, which get messageRes 0 and a retry button.
            default:
                //错误码
                config = new StateConfig(code, R.drawable.state_error, messageRes, null, R.string.state_btn_retry, 0);
                break;
        }

        return config;

    }

    public StateConfig(int code, int iconRes, int messageRes, String message, int buttonTextRes, int buttonRes){
        this.code = code;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
        this.message = message;
        this.buttonTextRes = buttonTextRes;
        this.buttonRes = buttonRes;
    }

    public boolean hasMessageRes(){
        return messageRes > 0;
    }

    public boolean hasMessage(){
        return !TextUtils.isEmpty(message);
    }

    public boolean hasIcon(){
        return iconRes > 0;
    }

    /**
     * A button shows if either its text or its style is set.
     */
    public boolean hasButton(){
        return buttonTextRes > 0 || buttonRes > 0;
    }


    public int getIconRes() {
        return iconRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public String getMessage() {
        return message;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public int getButtonRes() {
        return buttonRes;
    }

    public int getCode() {
        return code;
    }
}

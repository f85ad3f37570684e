package model.sh.com.libmodel.utils;

import android.content.Context;

import model.sh.com.libmodel.utils.toast.ToastUtil;

/**
 * Checks typed input; on a mismatch it shows the reason itself.
 */
public class InputRegularUtil {

    /**
     * type 1: mainland mobile number (11 digits starting with 1).
     */
    public static boolean isMathce(Context context, String input, int type) {
        if (type == 1) {
            if (StringUtils.isBlank(input)) {
                ToastUtil.t_bottom("请输入手机号", context);
                return false;
            }
            if (!input.trim().matches("^1[3-9]\\d{9}$")) {
                ToastUtil.t_bottom("请输入正确的手机号", context);
                return false;
            }
        }
        return true;
    }
}

/*
 * A phone number counts as valid only if it is 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine
 * more digits. Null or empty input returns false.
 */
package com.welvevel.lottery.util;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 判断手机号码是否有效
     *
     * @param phone
     * @return
     */

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        else return phone.matches("[1][34578]\\d{9}");

    }

}

package com.galmetra.android.defaults.eim.util;

public class EimPopupActUtil {
    //免认证扫码后需立即完成的 material id
    public static String finishedMaterialId;
}

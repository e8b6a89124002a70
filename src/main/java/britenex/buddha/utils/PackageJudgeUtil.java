/*
 * Answers every build question with a fixed value and ignores the context, except for the package
 * name used in the URL parameters. Only isSelectPropsPackage and isMuyuApp return true. Every
 * other check always returns false, so code behind those checks never runs in this build. The four
 * protocol and suffix methods all build the same query string, "?package=" followed by the package
 * name.
 */
package britenex.buddha.utils;

import android.content.Context;

/**
 * Which build this package is. gdwh.jxmy is the prop-selection build: no visitor login, QQ shown,
 * the default theme; its legal pages take the package as their parameter.
 */
public class PackageJudgeUtil {

    public static boolean isVisitorLoginPackage(Context context) {
        return false;
    }

    public static boolean isQqHiddenPackage(Context context) {
        return false;
    }

    public static boolean isTealThemePackage(Context context) {
        return false;
    }

    /** Not a free build: paid tributes are paid. */
    public static boolean isFreePackage(Context context) {
        return false;
    }

    public static boolean isSelectPropsPackage(Context context) {
        // This is the one package check that returns true.
        return true;
    }

    public static boolean isOrangeThemePackage(Context context) {
        return false;
    }

    public static boolean isMuyuThemePackage(Context context) {
        return false;
    }

    public static boolean isBrownThemePackage(Context context) {
        return false;
    }

    public static boolean isTraditionalChinesePackage(Context context) {
        return false;
    }

    /** The builds that offer the full APK for download; this one doesn't. */
    public static boolean isFirstVariant(Context context) {
        return false;
    }

    public static boolean isSecondVariant(Context context) {
        return false;
    }

    public static String getUserProtocolParam(Context context) {
        // The leading ? is included, so the result can be appended straight to a page address; a
        // package named a.b gives ?package=a.b.
        return "?package=" + context.getPackageName();
    }

    public static String getPrivacyProtocolParam(Context context) {
        return "?package=" + context.getPackageName();
    }

    public static String getAgreementSuffix(Context context) {
        return "?package=" + context.getPackageName();
    }

    public static String getPrivacySuffix(Context context) {
        return "?package=" + context.getPackageName();
    }

    /** The value web pages take after "p=": this package. */
    public static String getPackageParam(Context context) {
        // Unlike the suffix methods, this has no ?package= prefix, only the bare package name.
        return context.getPackageName();
    }

    /** This build offers the meditation, works and donation screens. */
    public static boolean isRestrictedFlavor(Context context) {
        return false;
    }

    public static boolean isFirstTempleFlavor(Context context) {
        return false;
    }

    public static boolean isSecondTempleFlavor(Context context) {
        return false;
    }

    public static boolean isThirdTempleFlavor(Context context) {
        return false;
    }

    /** This package is the muyu app (its personal centre has the reward grid and banner). */
    public static boolean isMuyuApp(Context context) {
        // Returns true whatever context is passed, so any check on it always takes its true
        // branch.
        return true;
    }

    /**
     * The app-identity checks after isMuyuApp all return false, so no more than one identity is
     * ever true.
     */
    public static boolean isSecondApp(Context context) {
        return false;
    }

    public static boolean isThirdApp(Context context) {
        return false;
    }

    public static boolean isFourthApp(Context context) {
        return false;
    }

    public static boolean isFifthApp(Context context) {
        return false;
    }

    public static boolean isSixthApp(Context context) {
        return false;
    }

    public static boolean isPrimaryInviteApp(Context context) {
        return false;
    }

    public static boolean isSecondaryInviteApp(Context context) {
        return false;
    }

    public static boolean isYuanApp(Context context) {
        return false;
    }

    public static boolean isJishuApp(Context context) {
        return false;
    }
}

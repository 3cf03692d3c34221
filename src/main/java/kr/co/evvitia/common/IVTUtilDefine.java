package kr.co.evvitia.common;

/**
 * Utility definitions (log types) shared by CVoiceText and CheckLicenseCertification. No constant
 * of it is read by the code, so it declares none.
 */
public interface IVTUtilDefine {
}

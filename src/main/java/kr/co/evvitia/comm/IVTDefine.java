package kr.co.evvitia.comm;

/**
 * SDK definitions that CVoiceText implements. No constant of it is read by the code, so it
 * declares none.
 */
public interface IVTDefine {
}

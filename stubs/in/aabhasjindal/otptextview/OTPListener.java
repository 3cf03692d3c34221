/*
 * Stand-in for the OtpView library's listener (in.aabhasjindal.otptextview, served only by JitPack),
 * written from this app's calls.
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {

    /** The user typed or deleted a character. */
    void onInteractionListener();

    /** Every box of the code is filled. */
    void onOTPComplete(String otp);
}

/*
 * One callback carries both outcomes; implementers branch on code before reading activationCode.
 */
package callbacks;

/**
 * What the SMS code dialog reports: code 0 with the activation code the member typed, any other
 * code to have the SMS sent again.
 */
public interface SmsValidationListener {
    void onResult(int code, String activationCode);
}

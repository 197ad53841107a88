/*
 * Decides whether a view holds sensitive input, judged by its input type, by a password
 * transformation, or by its text looking like a card number or an email address. isSensitiveInput
 * runs the checks on the shared INSTANCE, only for TextViews, and stops at the first match. Every
 * check first asks CrashGuard whether it is switched off and then returns false. Any Throwable is
 * handed to CrashGuard.guardThrowable, so a failure counts as not sensitive instead of being
 * thrown.
 */
package app.util.textcheck;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.crash.CrashGuard;

import kotlin.text.CharsKt;
import kotlin.text.Regex;

/**
 * 判断当前输入内容是否为敏感输入
 */
public final class SensitiveInputDetector {
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();

    public static final boolean isSensitiveInput(View view) {
        if (CrashGuard.isIgnored(SensitiveInputDetector.class)) {
            return false;
        }
        try {
            if (view instanceof TextView) {
                SensitiveInputDetector sensitiveInputDetector = SensitiveInputDetector.INSTANCE;
                // Short-circuits in this order: password, card number, number password, web
                // password, phone, email.
                return sensitiveInputDetector.isPasswordInput((TextView) view) ||
                        sensitiveInputDetector.isCardNumber((TextView) view) ||
                        sensitiveInputDetector.isNumberPasswordInput((TextView) view) ||
                        sensitiveInputDetector.isWebPasswordInput((TextView) view) ||
                        sensitiveInputDetector.isPhoneInput((TextView) view) ||
                        sensitiveInputDetector.isEmailInput((TextView) view);
            }
            return false;
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, SensitiveInputDetector.class);
            return false;
        }
    }

    /**
     * 是否为银行卡输入
     */
    public final boolean isCardNumber(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            String text = TextInputUtils.getText(receiver);
            // Whitespace is stripped first, so "0000 0000 0018" is checked as 12 digits; only 12
            // to 19 characters pass the length test.
            String replace = new Regex("\\s").replace(text, "");
            int length = replace.length();
            if (length < 12 || length > 19) {
                return false;
            }
            // Luhn 校验：从末位开始，每隔一位乘以 2
            int sum = 0;
            boolean doubleDigit = false;
            for (int i = length - 1; i >= 0; i--) {
                char c = replace.charAt(i);
                // Any non-digit character rejects the text at once.
                if (!Character.isDigit(c)) {
                    return false;
                }
                int digit = CharsKt.digitToInt(c);
                if (doubleDigit) {
                    digit *= 2;
                    if (digit > 9) {
                        // A doubled digit above 9 is replaced by its digit sum, so 7 becomes 14
                        // and then 4 + 1 = 5.
                        digit = (digit % 10) + 1;
                    }
                }
                sum += digit;
                doubleDigit = !doubleDigit;
            }
            // For 000000000018, the 8 counts as it is, the 1 is doubled to 2 and the zeros add
            // nothing, so the sum of 10 passes.
            return sum % 10 == 0;
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }

    }

    /**
     * 是否为邮箱输入
     */
    public final boolean isEmailInput(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            // Compares the whole input type with a single value, so a type with any extra bits set
            // does not match here and falls through to the text test.
            if (receiver.getInputType() == 32) {
                return true;
            }
            CharSequence text = TextInputUtils.getText(receiver);
            // Null or empty text is never an email; otherwise the whole text must match
            // Patterns.EMAIL_ADDRESS.
            return text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }
    }

    /**
     * 是否为密码输入
     */
    public final boolean isPasswordInput(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            // Either an exact input-type match or a PasswordTransformationMethod on the view is
            // enough.
            return receiver.getInputType() == 128 || (receiver.getTransformationMethod() instanceof PasswordTransformationMethod);
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }
    }

    public final boolean isNumberPasswordInput(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            // Like the phone and web password checks, this is an exact equality on getInputType.
            return receiver.getInputType() == 16;
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }
    }

    public final boolean isPhoneInput(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            return receiver.getInputType() == 3;
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }
    }

    public final boolean isWebPasswordInput(TextView receiver) {
        if (CrashGuard.isIgnored(this)) {
            return false;
        }
        try {
            return receiver.getInputType() == 224;
        } catch (Throwable th) {
            CrashGuard.guardThrowable(th, this);
            return false;
        }
    }
}

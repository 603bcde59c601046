/* Stand-in for the QQ SDK's UiError (com.tencent.tauth): the SDK is not served here; the app only
 * names the type. */
package com.tencent.tauth;

public class UiError {
}

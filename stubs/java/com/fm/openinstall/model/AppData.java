/* Stand-in for OpenInstall's AppData (com.fm.openinstall): the SDK is not served here; the app
 * only names the type. */
package com.fm.openinstall.model;

public class AppData {
}

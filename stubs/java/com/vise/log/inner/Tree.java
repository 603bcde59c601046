/* Stand-in for ViseLog's Tree (com.vise.log.inner): the library is not served here; a log output
   that ViseLog.plant accepts. */
package com.vise.log.inner;

public interface Tree {
    void log(int priority, String tag, String message);
}

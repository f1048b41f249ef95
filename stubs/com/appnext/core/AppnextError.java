// Stand-in for the Appnext SDK: the error a banner load reports.
package com.appnext.core;

public class AppnextError {
}

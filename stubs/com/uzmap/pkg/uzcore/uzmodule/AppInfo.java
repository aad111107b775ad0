// APICloud engine stand-in.
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}

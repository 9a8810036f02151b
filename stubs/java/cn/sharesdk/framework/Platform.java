// Plain stand-in for ShareSDK (a sharing service, not served). Own code, written from the callers:
// where a share went. The stand-in has one platform: the system's share chooser.
package cn.sharesdk.framework;

public class Platform {
}

/*
 * Holds the switch for full-screen video handling, off by default, and the listener for its
 * changes.
 */
package com.youzan.androidsdkx5.compat

class WebChromeClientConfig(var compatVideo: Boolean = false, var videoCallback: VideoCallback?)

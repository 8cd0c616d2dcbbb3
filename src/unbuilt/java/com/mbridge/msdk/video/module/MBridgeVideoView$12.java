/*
 * Handles the outcome of building a dynamic view. On success it adds the built view to the
 * container so it fills it, gives each reported view a click listener, then passes result and
 * config values to static helpers of MBridgeVideoView in a fixed order. On failure it only logs
 * the error message.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.tools.ad_2;
import com.mbridge.msdk.video.dynview.a_2;
import com.mbridge.msdk.video.dynview.c_2;
import com.mbridge.msdk.video.dynview.e.g_2;

final class MBridgeVideoView$12 implements g_2 {
   final MBridgeVideoView videoView;
   final ViewGroup container;
   final c_2 config;

   public MBridgeVideoView$12(MBridgeVideoView videoView, ViewGroup container, c_2 config) {
      this.videoView = videoView;
      this.container = container;
      this.config = config;
   }

   @Override
   public final void a(a_2 result) {
      // A null result skips everything, including the helper calls below.
      if (result != null) {
         // Attach the built view to the container, filling it
         if (container != null && result.a() != null) {
            // -1 is MATCH_PARENT for both width and height.
            result.a().setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            container.addView(result.a());
         }

         // Route clicks on the reported views through the video view
         if (result.b() != null) {
            for(View clickView : result.b()){
               // Each listener holds this callback, so it can reach videoView and config.
               clickView.setOnClickListener(new MBridgeVideoView$12$1(this));
            }

         }
         MBridgeVideoView.a(videoView, result.c());
         MBridgeVideoView.b(videoView);
         MBridgeVideoView.a(false);
         MBridgeVideoView.a(videoView, config.j());
         MBridgeVideoView.b(videoView, config.m());
      }
   }

   @Override
   public final void a(com.mbridge.msdk.video.dynview.c.a_2 error) {
      ad_2.b("MBridgeBaseView", "errorMsg：" + error.b());
   }
}

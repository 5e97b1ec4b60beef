/*
 * Sets the ring volume from a slider and shows one of four icons on ringVolumeIcon.
 */
package app.panel.handlers;

import android.media.AudioManager;

import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class RingVolumeSlider implements VerticalSlider.OnSliderProgressChangeListener {

    public final PanelForegroundService panelService;

    public RingVolumeSlider(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onChanged(int progressValue, int max) {
        // This changes STREAM_RING and updates ringVolumeIcon; it needs no write-settings
        // permission.
        panelService.audioManager.setStreamVolume(AudioManager.STREAM_RING, progressValue, 0);
        // 1 to 5 gives level1, 6 to 10 level2, and 11 to 15 level3. Zero or anything above 15
        // shows system_silent rather than silent; for example, 0 shows system_silent and 9 shows
        // level2.
        if(progressValue > 0 && progressValue <= 5)
            panelService.ringVolumeIcon.setImageResource(R.drawable.volumelevel1);
        else if(progressValue > 5 && progressValue <= 10)
            panelService.ringVolumeIcon.setImageResource(R.drawable.volumelevel2);
        else if(progressValue > 10 && progressValue <= 15)
            panelService.ringVolumeIcon.setImageResource(R.drawable.volumelevel3);
        else
            panelService.ringVolumeIcon.setImageResource(R.drawable.system_silent);
    }
}

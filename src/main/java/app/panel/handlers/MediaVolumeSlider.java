/*
 * Sets the music stream volume straight from the slider value and picks a matching icon for
 * mediaVolumeIcon.
 */
package app.panel.handlers;

import android.media.AudioManager;

import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class MediaVolumeSlider implements VerticalSlider.OnSliderProgressChangeListener {

    public final PanelForegroundService panelService;

    public MediaVolumeSlider(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onChanged(int progressValue, int max) {
        // Setting the stream volume needs no write-settings permission.
        panelService.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progressValue, 0);
        // 1 to 5 gives level1, 6 to 10 level2, and 11 to 15 level3. Zero or anything above 15
        // shows silent; for example, 7 shows level2 and 16 shows silent.
        if(progressValue > 0 && progressValue <= 5)
            panelService.mediaVolumeIcon.setImageResource(R.drawable.volumelevel1);
        else if(progressValue > 5 && progressValue <= 10)
            panelService.mediaVolumeIcon.setImageResource(R.drawable.volumelevel2);
        else if(progressValue > 10 && progressValue <= 15)
            panelService.mediaVolumeIcon.setImageResource(R.drawable.volumelevel3);
        else
            panelService.mediaVolumeIcon.setImageResource(R.drawable.silent);
    }
}

/*
 * Sets the music stream volume from a second slider and updates musicVolumeIcon. It changes the
 * same stream as mediaVolumeSlider, so the two sliders control one shared level.
 */
package app.panel.handlers;

import android.media.AudioManager;

import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class MusicVolumeSliderAlt implements VerticalSlider.OnSliderProgressChangeListener {

    public final PanelForegroundService panelService;

    public MusicVolumeSliderAlt(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onChanged(int progressValue, int max) {
        // Setting the stream volume needs no write-settings permission.
        panelService.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progressValue, 0);
        // 1 to 5 gives level1, 6 to 10 level2, and 11 to 15 level3. Zero or anything above 15
        // shows silent; for example, 12 shows level3.
        if(progressValue > 0 && progressValue <= 5)
            panelService.musicVolumeIcon.setImageResource(R.drawable.volumelevel1);
        else if(progressValue > 5 && progressValue <= 10)
            panelService.musicVolumeIcon.setImageResource(R.drawable.volumelevel2);
        else if(progressValue > 10 && progressValue <= 15)
            panelService.musicVolumeIcon.setImageResource(R.drawable.volumelevel3);
        else
            panelService.musicVolumeIcon.setImageResource(R.drawable.silent);
    }
}

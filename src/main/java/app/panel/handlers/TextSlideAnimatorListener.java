package app.panel.handlers;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

// Slides the text view horizontally as the animation runs
public class TextSlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    /**
     * The service argument is not stored. Only the text view is kept for the updates.
     */
    public TextSlideAnimatorListener(PanelForegroundService service, TextView textView) {// Pass the TextView to be animated
        this.textView = textView;
    }

    /**
     * The animated value is cast to float, so the animator must produce Float values; any other
     * type throws ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Get the animated value
        float animationPercentage = (float) animator.getAnimatedValue();
        // Calculate the translation amount based on the animated value and TextView width
        float translationAmount = animationPercentage * textView.getWidth();
        // For example, a value of 0.5 on a 200 px wide view shifts it 100 px to the right.
        textView.setTranslationX(translationAmount);
        // Animate the TextView's translation property to slide it horizontally
        textView.setTranslationX(translationAmount);
    }
}

package app.media.control;

import com.zentelin.assistivetouch.utils.AppOpenManager;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdListener extends d.d.b.b.a.l {
  public final AppOpenManager manager;

  /**
   * Drops the held ad and clears the showing flag before fetchAd is called.
   */
  @Override
  public void a() {
    AppOpenManager appOpenManager;
    appOpenManager = manager;
    appOpenManager.appOpenAd = null;
    appOpenManager.isShowingAd = false;
    appOpenManager.fetchAd();
  }

  @Override
  public void c() {
    manager.isShowingAd = true;
  }


  /**
   * Errors change nothing here, so isShowingAd keeps its current value.
   */
  @Override
  public void b(@NotNull d.d.b.b.a.a adError) {
  }

  public AppOpenAdListener(AppOpenManager m) {
    manager = m;
  }

}

package app.di.factory;

import app.analytics3.RxBus;

import rx.android.schedulers.AndroidSchedulers;

public class ExecutorModule {
  /**
   * Each call creates a new RxBus around AndroidSchedulers.mainThread().
   */
  public RxBus createExecutor() {
    return new RxBus(AndroidSchedulers.mainThread());
  }
}

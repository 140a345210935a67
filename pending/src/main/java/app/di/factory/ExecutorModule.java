package app.di.factory;

import app.analytics3.RxBus;

import s.j.b.a;

public class ExecutorModule {
  /**
   * Each call creates a new RxBus around a.a().
   */
  public RxBus createExecutor() {
    return new RxBus(a.a());
  }
}

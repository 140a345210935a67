/*
 * Supplies an RxBus from ExecutorModule.createExecutor, which builds a new bus on the Android
 * main-thread scheduler for every call.
 */
package app.di.factory;

import app.analytics3.RxBus;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class ExecutorFactory implements Factory<RxBus> {
  public final ExecutorModule module;

  public ExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    RxBus bus = module.createExecutor();
    Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }
}

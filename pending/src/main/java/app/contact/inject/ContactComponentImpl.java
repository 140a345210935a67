package app.contact.inject;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;
import app.sync.di.module.ActivityModule;

import javax.inject.Provider;
import app.util.MessageBuilder;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

/**
 * Holds the app, activity and module objects handed in at construction; the builder argument is
 * accepted but not kept.
 */
public final class ContactComponentImpl implements ContactComponent {
	public Provider<NetworkIssuesHandler> networkIssuesHandler;
	public final AppComponent settings;
	public final ActivityHolder repository;
	public final ActivityModule uiConfig;

	public ContactComponentImpl(NetworkIssuesModule networkIssuesModule,
									  ActivityHolder activityHolder, ActivityModule activityModule,
									  AppComponent appComponent, Builder builder) {
		this.settings = appComponent;
		this.repository = activityHolder;
		this.uiConfig = activityModule;
		// Wraps the module in a provider so the handler is obtained on request rather than at
		// construction time.
		networkIssuesHandler = MessageBuilder.create(networkIssuesModule);
	}

}

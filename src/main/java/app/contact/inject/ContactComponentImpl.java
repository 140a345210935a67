/*
 * Holds the app component, activity holder and activity module passed to the contact component,
 * and builds a provider of the network-issues handler from the network-issues module.
 */
package app.contact.inject;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;
import app.sync.di.module.ActivityModule;

import javax.inject.Provider;
import app.util.MessageBuilder;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

public final class ContactComponentImpl implements ContactComponent {
	/**
	 * Not final, unlike the other fields, so it can be reassigned after construction; the
	 * constructor first sets it from the module.
	 */
	public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;
	public final AppComponent appComponent;
	public final ActivityHolder actionBarModule;
	public final ActivityModule activityModule;

	public ContactComponentImpl(NetworkIssuesModule networkIssuesModule,
									  ActivityHolder activityHolder, ActivityModule activityModule,
									  AppComponent appComponent, Builder builder) {
		this.appComponent = appComponent;
		this.actionBarModule = activityHolder;
		this.activityModule = activityModule;
		networkIssuesHandlerProvider = MessageBuilder.create(networkIssuesModule);
	}

}

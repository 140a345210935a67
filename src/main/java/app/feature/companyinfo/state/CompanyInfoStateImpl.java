/*
 * Implements the empty CompanyInfoState marker and only keeps the AppComponent it is given.
 */
package app.feature.companyinfo.state;

import app.camera.engine.AppComponent;

public final class CompanyInfoStateImpl implements CompanyInfoState {
    public final AppComponent dataSource;

    public CompanyInfoStateImpl(AppComponent dataSource) {
        this.dataSource = dataSource;
    }
}

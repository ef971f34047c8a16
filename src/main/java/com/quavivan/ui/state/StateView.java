/*
 * Contract for showing and hiding list states: empty, loading, load failure and a paging spinner.
 */
package com.quavivan.ui.state;

public interface StateView {

    void resetToEmpty();

    void showLoadingState(boolean first);

    void showError(boolean first, Throwable error);

    void startSpinner();

    void stopSpinner();

    void hideEmpty();

    void hideLoading();

    void hideLoadFailed();
}

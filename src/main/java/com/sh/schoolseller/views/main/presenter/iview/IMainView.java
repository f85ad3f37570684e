/*
 * Marker interface for a main view; it declares no callbacks.
 */
package com.sh.schoolseller.views.main.presenter.iview;

public interface IMainView {
}

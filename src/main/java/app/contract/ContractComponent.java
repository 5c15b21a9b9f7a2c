/*
 * Declares a single member-injection entry point through which the dependency graph fills the
 * contract activity's injected fields.
 */
package app.contract;

import com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity;

/**
 * Member injection of {@link ContractActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ContractComponent {
    void injectContractActivity(ContractActivity contractActivity);
}

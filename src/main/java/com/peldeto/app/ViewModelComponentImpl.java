package com.peldeto.app;

/**
 * Holds one ViewModelSwitch per view model. Each switch is bound to this instance and reads the
 * app component through it.
 */
public final class ViewModelComponentImpl implements 
        B6.d_2,
        E6.a_2 {
  public final AppComponent component;

  public final ViewModelSwitch buyViewModelProvider;

  public final ViewModelSwitch cdkeyViewModelProvider;

  public final ViewModelSwitch globalViewModelProvider;

  public final ViewModelSwitch homeViewModelProvider;

  public final ViewModelSwitch loginViewModelProvider;

  public final ViewModelSwitch orderViewModelProvider;

  public final ViewModelSwitch personViewModelProvider;

  public final ViewModelSwitch splashViewModelProvider;

  public final ViewModelSwitch storeViewModelProvider;

  public final ViewModelSwitch walletViewModelProvider;

  public ViewModelComponentImpl(AppComponent component, ViewModelComponent viewModelComponentImplParam) {
    // Assigned before the switches are built, because each switch receives this before the
    // constructor finishes.
    this.component = component;

    // These ids must match the ViewModelSwitch cases; swapping two ids swaps which view model a
    // field produces.
    buyViewModelProvider = new ViewModelSwitch(component, this, 0);
    cdkeyViewModelProvider = new ViewModelSwitch(component, this, 1);
    globalViewModelProvider = new ViewModelSwitch(component, this, 2);
    homeViewModelProvider = new ViewModelSwitch(component, this, 3);
    loginViewModelProvider = new ViewModelSwitch(component, this, 4);
    orderViewModelProvider = new ViewModelSwitch(component, this, 5);
    personViewModelProvider = new ViewModelSwitch(component, this, 6);
    splashViewModelProvider = new ViewModelSwitch(component, this, 7);
    storeViewModelProvider = new ViewModelSwitch(component, this, 8);
    walletViewModelProvider = new ViewModelSwitch(component, this, 9);
  }
}

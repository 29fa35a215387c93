/*
 * Gives every owner of a default factory an empty CreationExtras with no keys set.
 */
package com.lorderen.trackbase.lifecycle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

val HasDefaultViewModelProviderFactory.defaultCreationExtras: CreationExtras
    get() = CreationExtras.Empty

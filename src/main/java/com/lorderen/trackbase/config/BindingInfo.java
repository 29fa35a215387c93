/*
 * Empty class that only carries the data-binding BindingBuildInfo annotation.
 */
package com.lorderen.trackbase.config;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {

}

// Stand-in for DialogX CityPicker's OnCitySelected: the place picked, whole and in its parts.
package com.kongzue.dialogx.citypicker.interfaces;

public abstract class OnCitySelected {
    public abstract void onSelect(String text, String province, String city, String area);
}

/*
 * Models the province, city and area tree of the bundled province JSON, and each province is also
 * a picker item through IPickerViewData.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * A province of assets/province.json: [{"name":"P","city":[{"name":"C","area":["A1","A2"]}]}].
 */
public class JsonBean implements com.contrarywind.interfaces.IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * The accessors are named CityList, but the field is named city, which matches the city key in
     * the format shown above.
     */
    public List<CityBean> getCityList() { return city; }
    public void setCityList(List<CityBean> city) { this.city = city; }

    /** The text the province picker shows. */
    public String getPickerViewText() { return name; }

    /** A city and its areas. */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<String> getArea() { return area; }
        public void setArea(List<String> area) { this.area = area; }
    }
}

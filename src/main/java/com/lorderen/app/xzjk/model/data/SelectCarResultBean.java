/*
 * Holds a selected car's name and details. InfoDTO stores the door count as an int, but the seat
 * counts and energy figures as strings, so numeric use needs parsing.
 */
package com.lorderen.app.xzjk.model.data;

import java.util.List;

/**
 * 选车结果bean
 */
public class SelectCarResultBean {

    public String name;

    public InfoDTO info;

    public static class InfoDTO {
        public String id;

        public String desc;

        public List<String> detailImages;

        public String typeName;

        public int doorNum;

        public String thumbnail;

        public String seatNum;

        public String energyConsumptionMax;

        public String businessSeatNum;

        public String energyConsumptionMin;

        public String transmission;
    }
}

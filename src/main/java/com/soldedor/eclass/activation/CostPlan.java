package com.soldedor.eclass.activation;

/**
 * One eClass package plan of the costlist answer: months and price; type "load" marks a loading row.
 */
public class CostPlan {
    private String type;
    private String month;
    private String price;

    public String getType() {
        return type;
    }

    public String getMonth() {
        return month;
    }

    public String getPrice() {
        return price;
    }
}

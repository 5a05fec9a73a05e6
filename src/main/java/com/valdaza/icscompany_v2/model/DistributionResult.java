/*
 * A response model that adds a delivery id to BaseResponse; the physicalDistribution calls in
 * ApiService decode it.
 */
package com.valdaza.icscompany_v2.model;

public class DistributionResult extends BaseResponse {
    int deliveryId;

    public int getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(int deliveryId) {
        this.deliveryId = deliveryId;
    }
}

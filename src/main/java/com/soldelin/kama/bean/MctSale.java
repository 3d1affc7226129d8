/*
 * Holds one merchant sale: its id and merchant id as strings, and three BigDecimal amounts (a CNY
 * amount, an amount and an extra given amount). toString prints every field.
 */
package com.soldelin.kama.bean;

import java.math.BigDecimal;

public class MctSale {
    private String id;
    private String mctId;
    private BigDecimal amountCny;
    private BigDecimal amount;
    private BigDecimal amountGive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMctId() {
        return mctId;
    }

    public void setMctId(String mctId) {
        this.mctId = mctId;
    }

    public BigDecimal getAmountCny() {
        return amountCny;
    }

    public void setAmountCny(BigDecimal amountCny) {
        this.amountCny = amountCny;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmountGive() {
        return amountGive;
    }

    public void setAmountGive(BigDecimal amountGive) {
        this.amountGive = amountGive;
    }

    /**
     * Builds the text by string concatenation, so null fields print as "null". For example, id "7"
     * with only amount 5 set gives MctSale{ id=7 mctId=null amountCny=null amount=5
     * amountGive=null}.
     */
    @Override
    public String toString() {
        return "MctSale{" +
                " id=" + id +
                " mctId=" + mctId +
                " amountCny=" + amountCny +
                " amount=" + amount +
                " amountGive=" + amountGive +
                '}';
    }
}

/*
 * Groups the data for a merchant application: one MctApplyArg with the agreement parameters and a
 * list of MctApplyForm entries for platform transfers.
 */
package com.soldelin.kama.bean;

import java.util.List;

public class MctApplyData {
    /**
     * 申请协议参数信息
     */
    private MctApplyArg agreementVo;
    /**
     * 平台转入详情
     */
    private List<MctApplyForm> platForm;

    public MctApplyArg getAgreementVo() {
        return agreementVo;
    }

    public void setAgreementVo(MctApplyArg agreementVo) {
        this.agreementVo = agreementVo;
    }

    public List<MctApplyForm> getPlatForm() {
        return platForm;
    }

    public void setPlatForm(List<MctApplyForm> platForm) {
        this.platForm = platForm;
    }
}

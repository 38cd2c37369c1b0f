/*
 * Holds two lists of rule text lines, one for earning points and one for spending them, each line
 * a plain string.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * The rules for earning (sendRule) and spending (cashRule) points.
 */
public class IntegralRuleBean {
    private List<String> sendRule;
    private List<String> cashRule;

    public List<String> getSendRule() { return sendRule; }
    public void setSendRule(List<String> sendRule) { this.sendRule = sendRule; }
    public List<String> getCashRule() { return cashRule; }
    public void setCashRule(List<String> cashRule) { this.cashRule = cashRule; }
}

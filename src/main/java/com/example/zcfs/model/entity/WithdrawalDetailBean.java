/*
 * Gson target for the withdrawal page's data: the money amounts and the last used account arrive
 * as strings and stay strings. method_list holds the offered account types as BankListBean
 * entries, in reply order.
 */
package com.example.zcfs.model.entity;

import java.util.List;

/**
 * The withdrawal page: balance, minimum amount, last account used and the account types.
 */
public class WithdrawalDetailBean {
    private String balance;
    /**
     * Text, not a number, so comparing an entered amount with it needs a parse first.
     */
    private String withdraw_money;
    private String account;
    private String account_name;
    private List<BankListBean> method_list;

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getWithdraw_money() { return withdraw_money; }
    public void setWithdraw_money(String withdraw_money) { this.withdraw_money = withdraw_money; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getAccount_name() { return account_name; }
    public void setAccount_name(String account_name) { this.account_name = account_name; }
    public List<BankListBean> getMethod_list() { return method_list; }
    public void setMethod_list(List<BankListBean> method_list) { this.method_list = method_list; }
}

package com.soldelin.kama.bean;

/**
 * Wallet info of walletInfo; no field of it is read yet.
 */
public class Walletinfo {
}

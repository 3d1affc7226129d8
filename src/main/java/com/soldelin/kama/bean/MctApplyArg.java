package com.soldelin.kama.bean;

/**
 * Agreement parameters of a merchant application; no field of it is read yet.
 */
public class MctApplyArg {
}

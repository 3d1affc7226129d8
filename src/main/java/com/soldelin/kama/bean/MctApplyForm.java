package com.soldelin.kama.bean;

/**
 * Platform transfer details of a merchant application; no field of it is read yet.
 */
public class MctApplyForm {
}

/*
 * Empty model class with no fields or methods; it holds no data.
 */
package com.soldedor.challenge.models;

public class EventName {}

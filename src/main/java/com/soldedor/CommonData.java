package com.soldedor;

/**
 * The common setup data the server sends (CommonDataCallback). No screen of the app reads its fields yet.
 */
public class CommonData {
}

package com.zalnerex.shaw.utils;

/** Fixed game tables. */
public interface Constants {
    /** Price of each diamond pack, and the diamonds it gives. */
    double[] dollars = {0.99, 4.99, 9.99, 19.99, 49.99};
    int[] diamonds = {500, 3000, 7000, 15000, 40000};
    /** Map file prefix of each scene. */
    String[] sceneLvString = {"grass", "desert", "snow", "cave", "castle"};
    /** Gold percentage to pass for 1, 2 and 3 stars. */
    float[] ratios = {0, 50, 80};
    /** Shop props (bullets, time, life): price in diamonds and how many one buy adds. */
    int[] propPrices = {100, 100, 200};
    int[] propNums = {5, 30, 1};
}

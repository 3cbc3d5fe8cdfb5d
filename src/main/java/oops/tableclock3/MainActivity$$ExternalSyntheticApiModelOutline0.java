package oops.tableclock3;

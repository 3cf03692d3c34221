/*
 * Mutable record that pairs a file's path, name and type strings with a nullable Long id, and
 * stores them without checking that they agree with one another.
 */
package com.quamelor.eda.database.greendao;

/**
 * Entity stored by FileBeanDao.
 */
public class FileBean {

    /**
     * Boxed, so null can stand for a record with no id yet rather than the 0 a primitive would
     * default to.
     */
    private Long id;
    private String filePath;
    private String fileName;
    private String fileType;

    public FileBean() {
    }

    /**
     * Takes id, then path, name and type in field order. All three are Strings, so the compiler
     * doesn't catch arguments passed in the wrong order.
     */
    public FileBean(Long id, String filePath, String fileName, String fileType) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

}

/*
 * Carries the values that FerramentasDAO writes into the single ferramentas row; in DaoTest,
 * updateFoto, updateBackground and updateWithoutImages each take the same object and fill their
 * own columns of that row.
 */
package net.fenrerel.contasmensais.entidades;

/**
 * The one settings row of the ferramentas table. image and bg hold the pictures' bytes.
 */
public class Ferramentas {

    private String nome;
    private String login;
    private String email;
    private String senha;
    /**
     * Written to the imagem BLOB column, which listar returns at index 4.
     */
    private byte[] image;
    /**
     * Written to imagembg, which listar returns at index 5.
     */
    private byte[] bg;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public byte[] getBg() {
        return bg;
    }

    public void setBg(byte[] bg) {
        this.bg = bg;
    }
}
